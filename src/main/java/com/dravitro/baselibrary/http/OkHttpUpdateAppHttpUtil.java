package com.dravitro.baselibrary.http;

import com.vector.update_app.HttpManager;

/**
 * The HTTP helper that app updates are downloaded with.
 */
public class OkHttpUpdateAppHttpUtil implements HttpManager {
}
