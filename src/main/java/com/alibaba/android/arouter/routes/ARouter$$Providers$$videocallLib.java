/*
 * Registers VideoCallServiceImpl with ARouter under a service interface name, so code that asks
 * ARouter for a provider by that interface gets this implementation, with the same path and group
 * as the videocalllib group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$videocallLib implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.garnedor.mp.sdk.im.client.IVideoCallService", RouteMeta.build(RouteType.PROVIDER, VideoCallServiceImpl.class, "/videocalllib/videocallCrossModuleService", "videocalllib", null, -1, Integer.MIN_VALUE));
  }
}
