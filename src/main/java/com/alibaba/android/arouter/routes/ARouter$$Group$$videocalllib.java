/*
 * Registers with ARouter one provider route in the videocalllib group, mapping the cross-module
 * service path to VideoCallServiceImpl; ARouter loads this table when the root table points the
 * group here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallServiceImpl;

import java.util.Map;

public class ARouter$$Group$$videocalllib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/videocalllib/videocallCrossModuleService", RouteMeta.build(RouteType.PROVIDER, VideoCallServiceImpl.class, "/videocalllib/videocallcrossmoduleservice", "videocalllib", null, -1, Integer.MIN_VALUE));
  }
}
