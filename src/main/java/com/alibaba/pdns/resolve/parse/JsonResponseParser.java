/*
 * Parses a JSON DNS response with Status, Answer and Authority fields into a DnsResult. For status
 * "0" it keeps Answer entries whose type matches the requested one, capping TTLs at the resolver's
 * maximum; if none match, it builds address-less records from the Authority entries, using SOA
 * TTLs when present. For status "3" with negative caching enabled, it builds the same kind of
 * records from Authority, raising SOA TTLs to at least maxNegativeCache. Any other status returns
 * only the raw response and error code. The array form is not handled and returns null.
 */
package com.alibaba.pdns.resolve.parse;

import android.text.TextUtils;

import com.alibaba.pdns.DNSResolver;
import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.resolve.RecordParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  Json Response Parser
 */
public class JsonResponseParser implements RecordParser {
  /**
   * optString renders the numeric Status as text, so a status of 0 compares as "0".
   */
  private final static String STATUS_OK = "0";
  // NXDOMAIN
  private final static String STATUS_NXDOMAIN = "3";
  /**
   * Type number of an SOA record, matched against each Authority entry's type text.
   */
  private final static String TYPE_SOA = "6";
  /**
   * TTL for Authority entries that are not SOA.
   */
  private final static int DEFAULT_TTL = 60;


  @Override
  public DnsResult parseJsonArray(String jsonArr, String type) throws Exception {
    return null;
  }

  @Override
  public DnsResult parseJsonObject(String jsonObj, String type) throws Exception {
    if (jsonObj.isEmpty()) {
      return null;
    }
    DnsResult result = new DnsResult();
    JSONObject obj = new JSONObject(jsonObj);
    String status = obj.optString("Status");
    result.rawResponse = jsonObj;
    result.errorCode = status;

    if (TextUtils.equals(status, STATUS_OK)) {
      // fill dnsResult
      if (obj.has("Answer")) {
        JSONArray answers = obj.optJSONArray("Answer");
        // Sized for every answer first, then replaced below by only the matching ones.
        result.records = new DnsResult.IpRecord[answers.length()];
        ArrayList<DnsResult.IpRecord> list = new ArrayList<DnsResult.IpRecord>();
        if (answers != null) {
          for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = new JSONObject(answers.getString(i));
            // The requested type must be the numeric record type as text, such as "28" for AAAA,
            // because the answer's type is read with optString.
            if (type.equals((answer.optString("type")))) {
              DnsResult.IpRecord record = new DnsResult.IpRecord();
              record.ip = answer.optString("data");
              int ttl = answer.optInt("TTL");
              int maxCache = DNSResolver.getMaxTtlCache();
              // With a cap of 600, TTL 3600 becomes 600 and 300 stays 300; a missing TTL reads as
              // 0.
              if (ttl >= maxCache) {
                record.ttl = maxCache;
              } else {
                record.ttl = ttl;
              }
              record.type = type;
              list.add(record);
            }
          }
          result.records = list.toArray(new DnsResult.IpRecord[list.size()]);
        }

        // if AAAA does not exist, read the TTL of the Authority segment
        if (list.size() < 1 && obj.has("Authority")) {
          // These records carry no IP, only a TTL, so a cached result remembers the empty answer;
          // buildRecord skips blank IPs but keeps their TTLs.
          JSONArray authorities = obj.optJSONArray("Authority");
          result.records = new DnsResult.IpRecord[authorities.length()];
          ArrayList<DnsResult.IpRecord> arrayList = new ArrayList<DnsResult.IpRecord>();
          if (authorities != null) {
            for (int i = 0; i < authorities.length(); i++) {
              JSONObject jsonObject = new JSONObject(authorities.getString(i));
              DnsResult.IpRecord record = new DnsResult.IpRecord();
              if (TYPE_SOA.equals(jsonObject.optString("type"))) {
                // Unlike Answer TTLs, the SOA TTL here is used uncapped.
                record.ttl = jsonObject.optInt("TTL");
                record.type = type;
                arrayList.add(record);
              }else {
                record.ttl = DEFAULT_TTL;
                record.type = type;
                arrayList.add(record);
              }
            }
            result.records = arrayList.toArray(new DnsResult.IpRecord[arrayList.size()]);
          }
        }
      }
    } else if (TextUtils.equals(status, STATUS_NXDOMAIN) && DNSResolver.maxNegativeCache > 0) {
        //if Answer does not exist, read TTL of Authority
        JSONArray authorities = obj.optJSONArray("Authority");
        // Without an Authority section the records array is empty, which ResolverChain reports as
        // null.
        result.records = new DnsResult.IpRecord[authorities != null ? authorities.length() : 0];
        ArrayList<DnsResult.IpRecord> arrayList = new ArrayList<DnsResult.IpRecord>();
        if (authorities != null) {
          for (int i = 0; i < authorities.length(); i++) {
            JSONObject jsonObject = new JSONObject(authorities.getString(i));
            DnsResult.IpRecord record = new DnsResult.IpRecord();
            if (TYPE_SOA.equals(jsonObject.optString("type"))) {
              // A TTL that is not numeric text makes valueOf throw, and the exception leaves this
              // method.
              int ttl = Integer.valueOf(jsonObject.optString("TTL"));
              int maxNegative = DNSResolver.maxNegativeCache;
              // With maxNegativeCache 30, an SOA TTL of 300 stays 300 and a TTL of 10 becomes 30.
              if (ttl > maxNegative) {
                record.ttl = jsonObject.optInt("TTL");
                record.type = type;
                arrayList.add(record);
              } else {
                record.ttl = maxNegative;
                record.type = type;
                arrayList.add(record);
              }
            }else {
              record.ttl = DEFAULT_TTL;
              record.type = type;
              arrayList.add(record);
            }
          }
          result.records = arrayList.toArray(new DnsResult.IpRecord[arrayList.size()]);
        }
      }
      // Other statuses, and NXDOMAIN with negative caching off, return records as null, which
      // ResolverChain treats as no result.
      return result;
    }
}
