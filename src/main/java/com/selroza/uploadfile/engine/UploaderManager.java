/*
 * Builds one UploaderEngine per manager and forwards each upload to it.
 */
package com.selroza.uploadfile.engine;

import android.content.Context;

public class UploaderManager {

  public UploaderEngine engine;

  public UploaderManager(Context context) {
    engine = new UploaderEngine(context);
  }


  public void upload(String file, String serverUrl, UploaderObserver observer) {
    // Only happens if a caller sets the public engine field to null; the observer then gets
    // PARAMETER_ERROR on the calling thread.
    if (engine == null) {
      observer.onResult(
          new UploaderObserver.RetState(UploaderObserver.State.PARAMETER_ERROR, null, null));
    } else {
      engine.upload(file, serverUrl, observer);
    }
  }

}
