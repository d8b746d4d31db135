/*
 * Turns a response body into the typed result, but checks two server-wide statuses first. The body
 * text is read once and checked as a CommonResponse for the re-login and maintenance flags. If
 * neither is set, the same text is parsed again by the supplied adapter; if either is set, the app
 * is routed to a page and an exception is thrown instead of returning.
 */
package com.lornelio.malt.api.retrofit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.Consts;
import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.model.CommonResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MaltGsonRspBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  MaltGsonRspBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    Reader reader = null;
    try {
      // string() consumes the body, so this one copy of the text is reused for both parses below.
      String json = value.string();
      CommonResponse commonResult = new Gson().fromJson(json, CommonResponse.class);
      // The login flag is checked first, so a response carrying both flags opens only the login
      // page.
      if(commonResult.isNeedLogin()) {
          ARouter.getInstance().build("/user/login").withBoolean("isReLogin",true).navigation();
          throw new SessionExpiredException(commonResult.msgInfo);
      } else if (commonResult.isSystemMaintain() ){
          ARouter.getInstance().build("/system/maintain").withString(Consts.SYSTEM_MAINTAIN_KEY,commonResult.msgInfo).navigation();
          throw new SessionExpiredException(commonResult.msgInfo);
      }

      reader = new StringReader(json);
      JsonReader jsonReader = gson.newJsonReader(reader);
      return adapter.read(jsonReader);
    } finally {
      if(reader != null) {
        reader.close();
      }
      value.close();
    }
  }
}
