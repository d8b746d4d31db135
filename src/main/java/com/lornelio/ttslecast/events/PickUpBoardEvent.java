package com.lornelio.ttslecast.events;

import com.lornelio.malt.api.model.PickUpBoardLogMO;

/**
 * A pick-up broadcast from the sync server, posted on EventBus by MaltClientManager.
 */
public class PickUpBoardEvent {
    public String topic;
    public PickUpBoardLogMO pickUpBoardLogMO;
}
