/*
 * Marker event without fields; nothing beyond its class is carried.
 */
package com.dalvetec.voice.event;

public class EPayResultSuccess {
}
