/*
 * Callbacks from the report thread in ChannelUtils.upChannel: getChannel first, then either
 * success or failure.
 */
package com.talletra.helper;

public interface InitChannelListener {
    public void initChannelSuccess();

    public void initChannelFailed(String error);

    public void getChannel(String channelCache);
}
