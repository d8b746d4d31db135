/*
 * Registers the one route of group "user": path "/user/login" opens LoginActivity, and the route
 * declares one injectable parameter, isReLogin, with its type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornelio.malt.teacher.tv.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table of group "user", as arouter-compiler would write it for LoginActivity's @Route.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    Map<String, Integer> params = new HashMap<>();
    // Parameter types are stored as TypeKind ordinals, so BOOLEAN here tells the router to treat
    // isReLogin as a boolean extra.
    params.put("isReLogin", TypeKind.BOOLEAN.ordinal());
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", params, -1, -2147483648));
  }
}
