package com.baidu.location;

/** Stand-in for the Baidu location SDK: the address of a fix (empty: there is never a fix here). */
public class Address {
    public String address;
    public String street;
}
