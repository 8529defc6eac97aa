/*
 * Declares McUser, an empty class with no fields or methods.
 */
package com.dalvetec.voice.ui.live.service;

public class McUser {
}
