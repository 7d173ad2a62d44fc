/*
 * Registers the im group's two activities in ARouter's route map, keyed by path, when that group
 * is loaded through ARouter$$Root$$imsdk.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dravitro.imsdk.pocket.ClubSendBagActivity;
import com.dravitro.imsdk.pocket.FreshSendPocketActivity;
import java.util.Map;

/**
 * Route table for the "im" group: the chat library's screens, each path starting with "/im/".
 */
public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the fbreader group, the key keeps camel case while the stored path is lowercased, and
    // every route passes the same trailing arguments.
    atlas.put("/im/activity/clubSendBag", RouteMeta.build(RouteType.ACTIVITY, ClubSendBagActivity.class, "/im/activity/clubsendbag", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/activity/freshSendPocket", RouteMeta.build(RouteType.ACTIVITY, FreshSendPocketActivity.class, "/im/activity/freshsendpocket", "im", null, -1, Integer.MIN_VALUE));
  }
}
