// Route file of the stand-in screens in com.nhancv.demo, written by hand.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nhancv.demo.groupcall.GroupCallActivity;
import com.nhancv.demo.groupcall.GroupCallInvitePeopleActivity;
import com.nhancv.demo.one2one.One2OneActivity;

import java.util.Map;

public class ARouter$$Group$$videocall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/videocall/one2OneActivity", RouteMeta.build(RouteType.ACTIVITY, One2OneActivity.class, "/videocall/one2oneactivity", "videocall", null, -1, Integer.MIN_VALUE));
    atlas.put("/videocall/groupCallInvitePeopleActivity", RouteMeta.build(RouteType.ACTIVITY, GroupCallInvitePeopleActivity.class, "/videocall/groupcallinvitepeopleactivity", "videocall", null, -1, Integer.MIN_VALUE));
    atlas.put("/videocall/groupCallActivity", RouteMeta.build(RouteType.ACTIVITY, GroupCallActivity.class, "/videocall/groupcallactivity", "videocall", null, -1, Integer.MIN_VALUE));
  }
}
