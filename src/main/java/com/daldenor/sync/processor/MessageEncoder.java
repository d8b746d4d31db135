/*
 * Writes a SyncMessage in the same 17-byte header layout the decoder reads, then the body.
 */
package com.daldenor.sync.processor;

import com.daldenor.sync.message.model.SyncMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class MessageEncoder extends MessageToByteEncoder<SyncMessage> {

	@Override
	protected void encode(ChannelHandlerContext ctx, SyncMessage msg, ByteBuf out) throws Exception {
		int magic = msg.getMagic();
		int version = msg.getVersion();
		int type = msg.getType();
		int length = msg.getLength();
		byte flag = msg.getFlag();
		byte[] msgBody = msg.getMsgBody();
		// The length field follows the real body size; with no body, the message's own length is
		// written and no body bytes follow.
		int bodyLen = msgBody == null ? length : msgBody.length;
		out.writeInt(magic);
		out.writeInt(version);
		out.writeInt(type);
		out.writeInt(bodyLen);
		out.writeByte(flag);
		if (msgBody != null) {
			out.writeBytes(msgBody);
		}
	}
}
