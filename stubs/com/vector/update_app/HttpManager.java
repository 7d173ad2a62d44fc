package com.vector.update_app;

/** Stand-in for the update_app library (not served): the app's HTTP helper for updates. This stand-in never downloads, so it asks nothing of it. */
public interface HttpManager {
}
