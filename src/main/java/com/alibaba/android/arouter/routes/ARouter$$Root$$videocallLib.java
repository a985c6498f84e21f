/*
 * Tells ARouter that routes in the videocalllib group live in ARouter$$Group$$videocalllib, which
 * it loads on first use of that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$videocallLib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("videocalllib", ARouter$$Group$$videocalllib.class);
  }
}
