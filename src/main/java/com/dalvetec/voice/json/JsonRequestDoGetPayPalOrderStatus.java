/*
 * Declares nothing of its own; responses fill only the inherited JsonRequestBase fields.
 */
package com.dalvetec.voice.json;

public  class JsonRequestDoGetPayPalOrderStatus extends JsonRequestBase{
}
