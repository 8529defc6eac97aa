package com.dalvetec.voice.event;

/**
 * 被群主移出群
 */
public class EImDeleteByHostMessage {
}
