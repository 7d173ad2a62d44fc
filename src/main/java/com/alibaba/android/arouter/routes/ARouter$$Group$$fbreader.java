/*
 * Fills ARouter's route map with the three reader activities when the fbreader group is loaded.
 * Each entry ties a path key to the activity class that is started for it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

import org.geometerplus.android.fanleui.OpenBookActivity;
import org.geometerplus.android.fanleui.ReaderEndRecommActivity;
import org.geometerplus.android.fanleui.ReaderFreeADActivity;

/**
 * Route table for the "fbreader" group: the reader's screens, each path starting with "/fbreader/".
 */
public class ARouter$$Group$$fbreader implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's mixed case, while the RouteMeta carries a lowercased copy. The
    // group string must equal the name that ARouter$$Root$$fbreader registers.
    atlas.put("/fbreader/activity/FBReader", RouteMeta.build(RouteType.ACTIVITY, OpenBookActivity.class, "/fbreader/activity/fbreader", "fbreader", null, -1, Integer.MIN_VALUE));
    atlas.put("/fbreader/activity/ReaderEndRecomm", RouteMeta.build(RouteType.ACTIVITY, ReaderEndRecommActivity.class, "/fbreader/activity/readerendrecomm", "fbreader", null, -1, Integer.MIN_VALUE));
    atlas.put("/fbreader/activity/ReaderFreeAD", RouteMeta.build(RouteType.ACTIVITY, ReaderFreeADActivity.class, "/fbreader/activity/readerfreead", "fbreader", null, -1, Integer.MIN_VALUE));
  }
}
