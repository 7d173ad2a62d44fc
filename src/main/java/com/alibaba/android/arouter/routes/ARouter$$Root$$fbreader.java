/*
 * Maps the group name fbreader to its route-table class. The key must match the group string that
 * each RouteMeta in that table carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * Root index of the reader module: the "fbreader" group's route table is ARouter$$Group$$fbreader.
 */
public class ARouter$$Root$$fbreader implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fbreader", ARouter$$Group$$fbreader.class);
  }
}
