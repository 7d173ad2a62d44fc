/*
 * Name and value pair kept as text, with constructors that render numbers, objects and long arrays
 * as strings, and an ordering by name then value that HttpParams uses to sort a query.
 */
package singapore.alpha.wzb.tlibrary.net.net.http;

import java.io.Serializable;
import java.util.Arrays;

public class RequestParameters implements Serializable, Comparable<RequestParameters> {

  private static final long serialVersionUID = -6947505100382889297L;
  private String name;
  private String value;

  public RequestParameters(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public RequestParameters(String name, int i) {
    this.name = name;
    this.value = i + "";
  }

  public RequestParameters(String name, long l) {
    this.name = name;
    this.value = l + "";
  }

  public RequestParameters(String name, Object object) {
    this.name = name;
    // A null object becomes empty text rather than null.
    this.value = object == null ? "" : object.toString();
  }

  public RequestParameters(String name, long[] value2) {
    this.name = name;
    // Arrays.toString gives text such as [1, 2], sent as one value.
    this.value = Arrays.toString(value2);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public int compareTo(RequestParameters parameters) {
    // Names and values compare as text, so value 10 sorts before 9.
    int compare = name.compareTo(parameters.getName());
    if (compare == 0) {
      return value.compareTo(parameters.getValue());
    } else {
      return compare;
    }
  }
}
