package com.fm.openinstall.model;

/** Stand-in for the OpenInstall SDK: an error of an install-data request (the stand-in reports none: it just has no data). */
public class Error {
}
