/*
 * Maps the group name im to its route table. The module is named imsdk, but the key and every
 * registered path use im.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * Root index of the chat library: the "im" group's route table is ARouter$$Group$$im.
 */
public class ARouter$$Root$$imsdk implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("im", ARouter$$Group$$im.class);
  }
}
