/*
 * Fills LoginActivity's route fields when LoginActivity calls ARouter inject: inject casts the
 * target and reads the boolean extra "isReLogin" from its launching intent.
 */
package com.lornelio.malt.teacher.tv.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    // The field's current value is the default, so a missing extra leaves it false.
    substitute.mIsReLogin = substitute.getIntent().getBooleanExtra("isReLogin", substitute.mIsReLogin);
  }
}
