/*
 * Pairs a configuration type string with an on/off flag, as public fields.
 */
package com.lornelio.malt.api.model;

public class MineConfigMO extends BaseReqModel {

		public String  type;
		public boolean open;
}
