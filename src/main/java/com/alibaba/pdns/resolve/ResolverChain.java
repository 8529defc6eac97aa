/*
 * Resolves a host by trying an ordered list of resolver steps, skipping disabled steps and steps
 * whose lookup throws, and stopping at the first non-null result. That result is labeled with the
 * current network carrier and returned only when it has at least one record; a missing or empty
 * record array ends the chain with null instead of trying the next step.
 */
package com.alibaba.pdns.resolve;

import com.alibaba.pdns.model.DnsResult;
import com.alibaba.pdns.network.NetworkState;
import com.alibaba.pdns.resolve.parse.FallbackResolver;
import com.alibaba.pdns.resolve.parse.ResolverFactory;

import java.util.ArrayList;

/**
 * Resolver Chain
 */
public class ResolverChain implements Resolver {

  ArrayList<ResolverStep> resolvers = new ArrayList<>();
  private ArrayList<String> hosts = new ArrayList<>();

  /**
   * Order matters: the factory resolver is asked first, and the fallback only when the first is
   * disabled, throws during lookup, or returns null.
   */
  public ResolverChain() {
    resolvers.add(ResolverFactory.getInstance());
    resolvers.add(new FallbackResolver());
  }

  @Override
  public DnsResult resolve(String host, String qType) {
    try {
      for (ResolverStep resolver : resolvers) {
        if (resolver.isEnabled()) {
          DnsResult dnsResult;
          try {
            dnsResult = resolver.lookup(host, qType);
          } catch (Exception e) {
            continue;
          }
          if (dnsResult != null) {
            // The carrier label set here is the one DnsCacheManager.buildRecord later uses in its
            // memory key.
            dnsResult.carrier = NetworkState.getInstance().getCarrierLabel();
            if (dnsResult.records != null) {
              if (dnsResult.records.length == 0) {
                return null;
              }
              return dnsResult;
            }
            return null;
          }
        }
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  @Override
  public void clearHosts() {
    // Replaces the list rather than emptying it, so lists returned earlier by getHosts keep their
    // contents.
    hosts = new ArrayList<>();
  }

  @Override
  public ArrayList<String> getHosts() {
    return hosts;
  }
}
