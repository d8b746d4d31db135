/*
 * Banner record exposing its fields publicly, with no accessors.
 */
package com.lornelio.malt.api.model;

public class MineBannerMO extends BaseReqModel {

		public String bannerId;
		public String img;
		public int  canClose;
		/**跳转地址
		 *
		 */
		public String  jumpurl;

}
