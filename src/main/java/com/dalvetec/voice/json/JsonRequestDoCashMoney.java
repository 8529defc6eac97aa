/*
 * Adds no fields, so only JsonRequestBase's inherited fields carry response data.
 */
package com.dalvetec.voice.json;

public class JsonRequestDoCashMoney extends JsonRequestBase{
}
