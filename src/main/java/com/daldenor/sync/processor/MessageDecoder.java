/*
 * Turns inbound bytes into sync message objects. Each frame is a 17-byte header (four ints: magic,
 * version, type and body length, then one flag byte) followed by the body. Incomplete frames stay
 * in the buffer for a later call, and the type field picks the message class.
 */
package com.daldenor.sync.processor;

import com.daldenor.sync.message.enums.SyncMsgTypeEnum;
import com.daldenor.sync.message.enums.VersionMagicEnum;
import com.daldenor.sync.message.model.AckMessage;
import com.daldenor.sync.message.model.BusinessMessage;
import com.daldenor.sync.message.model.HeartBeatMessage;
import com.daldenor.sync.message.model.LoginMessage;
import com.daldenor.sync.message.model.SyncMessage;
import com.daldenor.sync.message.model.TopicMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * Decodes frames of a 17-byte header (magic, version, type, length, flag) followed by the body.
 */
public class MessageDecoder extends ByteToMessageDecoder {

	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
		// 4+4+4+4+1 = 17 bytes; with fewer readable, nothing is read, so the next call retries
		// with more data.
		if (in.readableBytes() < 17) {
			return;
		}
		in.markReaderIndex();
		int magic = in.readInt();
		int version = in.readInt();
		int type = in.readInt();
		int length = in.readInt();
		byte flag = in.readByte();
		VersionMagicEnum verisonMagic = VersionMagicEnum.getVerisonMagic(version);
		// On this path the header bytes stay consumed and nothing is emitted.
		if (verisonMagic == null || verisonMagic.getMagic() != magic || length < 0) {
			return;
		}
		// Example: with 20 readable bytes and length 5, 3 remain after the header, so the index
		// goes back to the mark and the whole frame is re-read later.
		if (in.readableBytes() < length) {
			in.resetReaderIndex();
			return;
		}
		byte[] data = new byte[length];
		in.readBytes(data);
		switch (SyncMsgTypeEnum.getMsgType(type)) {
			case ACK:
				out.add(new AckMessage(magic, version, flag, data));
				break;
			case HEART:
				HeartBeatMessage heartBeatMessage = new HeartBeatMessage(magic, version, flag);
				heartBeatMessage.setMsgBody(data);
				out.add(heartBeatMessage);
				break;
			case LOGIN:
				SyncMessage syncMessage = new LoginMessage(magic, version, flag);
				syncMessage.setMsgBody(data);
				out.add(syncMessage);
				break;
			case BUSINESS:
				out.add(new BusinessMessage(magic, version, flag, data));
				break;
			case TOPIC:
				out.add(new TopicMessage(magic, version, flag, data));
				break;
			// Any other type consumes the body and emits nothing.
			default:
				break;
		}
	}
}
