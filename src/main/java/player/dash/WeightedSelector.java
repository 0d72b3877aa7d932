/*
 * Picks one base URL from candidates. Entries whose url or priority is blocked until a later time
 * are dropped, the lowest priority value wins, and ties are broken by a weighted random choice.
 * The URL chosen for a tied group is cached, so an equal group keeps getting the same URL. Block
 * times are elapsedRealtime milliseconds and are pruned on each call.
 */
package player.dash;

import com.google.common.collect.Iterables;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

public final class WeightedSelector {
  
  /**
   * Keyed by the tied group's list of (url, weight) pairs; lists compare by content, so an equal
   * group finds the earlier choice.
   */
  public final HashMap selectionCache;
  
  public final Random random;
  
  /**
   * Values are expiry times; a url or priority key here and in blockedByPriority stays excluded
   * until its time passes.
   */
  public final HashMap blockedByUrl;
  
  public final HashMap blockedByPriority;
  
  public WeightedSelector() {
    Random random = new Random();
    selectionCache = new HashMap<>();
    this.random = random;
    blockedByUrl = new HashMap<>();
    blockedByPriority = new HashMap<>();
  }
  
  // Removes every entry whose expiry time is not after nowMs.
  public static <T> void removeExpired(final long nowMs, final Map<T, Long> map) {
    // Keys are gathered first and removed afterwards, because removing entries while iterating
    // entrySet would throw ConcurrentModificationException; an entry whose time equals nowMs
    // counts as expired.
    final ArrayList keysToRemove = new ArrayList<>();
    for (Map.Entry entry : map.entrySet()) {
      if ((Long) entry.getValue() <= nowMs) {
        keysToRemove.add(entry.getKey());
      }
    }
    for (int i = 0; i < keysToRemove.size(); i++) {
      map.remove(keysToRemove.get(i));
    }
  }
  
  
  public final ArrayList getAvailableBaseUrls(final List candidates) {
    final long nowMs = SystemClock.elapsedRealtime();
    final HashMap blockedByUrl = this.blockedByUrl;
    removeExpired(nowMs, blockedByUrl);
    final HashMap blockedByPriority = this.blockedByPriority;
    removeExpired(nowMs, blockedByPriority);
    final ArrayList availableBaseUrls = new ArrayList<>();
    for (int i = 0; i < candidates.size(); i++) {
      BaseUrl candidate = (BaseUrl) candidates.get(i);
      if (!blockedByUrl.containsKey(candidate.url) && !blockedByPriority.containsKey(candidate.priority)) {
        availableBaseUrls.add(candidate);
      }
    }
    
    return availableBaseUrls;
  }
  
  
  public final BaseUrl selectBaseUrl(final List<BaseUrl> candidates) {
    final ArrayList availableBaseUrls = getAvailableBaseUrls(candidates);
    // With no candidate left the result is null; with exactly one, that candidate is returned
    // without sorting or a random choice.
    if (availableBaseUrls.size() < 2) {
      return (BaseUrl) Iterables.getFirst(availableBaseUrls, null);
    }
    Collections.sort(availableBaseUrls, new PairComparator(0));
    final ArrayList equalBaseUrls = new ArrayList<>();
    int w = 0;
    int highestPriority = ((BaseUrl) availableBaseUrls.get(0)).priority;
    int index = 0;
    while (index < availableBaseUrls.size()) {
      BaseUrl pair = (BaseUrl) availableBaseUrls.get(index);
      if (highestPriority == pair.priority) {
        Integer weight = pair.weight;
        String streamElementId = pair.url;
        equalBaseUrls.add(new Pair(streamElementId, weight));
        ++index;
        continue;
      }
      // A single highest-priority entry is returned directly, skipping both the cache and the
      // random choice.
      if (equalBaseUrls.size() == 1) {
        return (BaseUrl) availableBaseUrls.get(0);
      }
      break;
    }
    
    HashMap selectionCache = this.selectionCache;
    BaseUrl selectedPair = (BaseUrl) selectionCache.get(equalBaseUrls);
    if (selectedPair == null) {
      // Sorting put the tied group first, so it is the leading run of the list.
      List selectedEqualBaseUrls = availableBaseUrls.subList(0, equalBaseUrls.size());
      int totalWeight = 0;
      for (int n = 0; n < selectedEqualBaseUrls.size(); n++) {
        totalWeight += ((BaseUrl) selectedEqualBaseUrls.get(n)).weight;
      }
      // The weights must sum to a positive value, since nextInt throws otherwise; for example,
      // weights 1 and 3 make target 0 pick the first url and targets 1 to 3 pick the second.
      int target = random.nextInt(totalWeight);
      int cumulativeWeight = 0;
      while (true) {
        if (w >= selectedEqualBaseUrls.size()) {
          selectedPair = (BaseUrl) Iterables.getLast(selectedEqualBaseUrls);
          break;
        }
        selectedPair = (BaseUrl) selectedEqualBaseUrls.get(w);
        cumulativeWeight += selectedPair.weight;
        if (target < cumulativeWeight) {
          break;
        }
        ++w;
      }
      
      selectionCache.put(equalBaseUrls, selectedPair);
      return selectedPair;
    }
    return selectedPair;
  }
  
}
