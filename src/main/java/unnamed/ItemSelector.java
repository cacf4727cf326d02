/*
 * Keeps a keyed set of EvaluateTag items, the keys the user has selected and the keys handed out
 * last time, and builds each set of tags to display. loadItems splits keys by each tag's
 * isPositive flag into flaggedKeys and plainKeys, and select and deselect keep selectedKeys
 * sorted. buildResult, reached through pickNext or pickDefault, puts tags whose sortOrder is 1
 * first (network path only), then the selected tags, then random keys drawn by pickRandomKeys
 * while avoiding lastPicked. It then records what it returned in lastPicked, so the next call
 * tends to show different tags. When there are fewer items than selectCount, all items are
 * returned, flagged ones first if fallback was allowed.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推荐项选择器
 */
public class ItemSelector{
    public static ChangeQuickRedirect changeQuickRedirect;
    private int selectCount; // 选择个数
    // 所有项
    @SuppressLint("UseSparseArrays")
    private Map<Integer, EvaluateTag> items = new HashMap<>();

    // 所有key
    private ArrayList<Integer> allKeys = new ArrayList<>();
    // 带标识的keys
    private ArrayList<Integer> flaggedKeys = new ArrayList<>();
    // 没有标识的key
    private ArrayList<Integer> plainKeys = new ArrayList<>();

    // 已选项
    private ArrayList<Integer> selectedKeys = new ArrayList<>();
    // 上一次选择
    private ArrayList<Integer> lastPicked = new ArrayList<>();

    // 允许标签重新排序
    private boolean allowFallback;

    /**
     * A null map leaves the selector empty. The key lists are built once here from a copy of the
     * entries and do not follow later changes to the map passed in.
     */
    public ItemSelector(Map<Integer, EvaluateTag> items, int count, boolean fallback) {
        this.allowFallback = fallback;
        loadItems(items);

        setSelectCount(count);
    }

    /**
     * 作用：产生min到max中不重复的随机数ArrayList
     * 思路：
     * 1、引入一个ArrayList，
     * 2、循环生成一个Math.random()随机数，判断ArrayList中是否包含该随机数，
     * 3、如果包含，跳过，否则添加，循环相应次数。
     */
    public static ArrayList<Integer> randomPick(int min, int max, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{min, max, count}, null, changeQuickRedirect, true,
            15579, new Class[] {int.class, int.class, int.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<Integer>) proxyResult.result;
        }

        // Returns null when max is below min or count exceeds the max - min values available.
        // Otherwise it draws ints in [min, max) until count distinct ones are found, then sorts
        // them. For example, min 2, max 5 and count 2 give two of 2, 3 and 4 in ascending order.
        if((count > max - min) || (max < min)){
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>();
        int i = 0;
        while (i < count){
            int n = (int)(Math.random() * (max - min) + min);
            if(list.contains(n)){
                continue;
            }
            list.add(n);

            i++;
        }
        Collections.sort(list);
        return list;
    }

    private void loadItems(Map<Integer, EvaluateTag> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15580, new Class[] {Map.class},
            void.class).isSupported) {
            return;
        }

        if (items != null) {
            this.items.putAll(items);
        }

        // Iteration follows HashMap order, so allKeys and both flag lists share that order rather
        // than key order. Each tag must be non-null because isPositive is read from it.
        for (Map.Entry<Integer, EvaluateTag> entry : this.items.entrySet()) {
            allKeys.add(entry.getKey());

            if (entry.getValue().isPositive) {
                flaggedKeys.add(entry.getKey());
            } else {
                plainKeys.add(entry.getKey());
            }
        }
    }

    /**
     * 选择个数
     */
    private void setSelectCount(int count) {
        selectCount = count;
    }

    /**
     * 选择该项
     */
    public void select(int key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15581, new Class[] {int.class},
            void.class).isSupported) {
            return;
        }

        // Keys not in items and keys already selected are ignored. Sorting keeps
        // getSelectedIdsText ascending: selecting 7 and then 3 gives "3,7".
        if (items.containsKey(key) && !selectedKeys.contains(key)) {
            selectedKeys.add(key);
        }

        Collections.sort(selectedKeys);
    }

    /**
     * 取消选择
     */
    public void deselect(int key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15582, new Class[] {int.class},
            void.class).isSupported) {
            return;
        }

        if (items.containsKey(key) && selectedKeys.contains(key)) {
            // The Integer cast makes remove take the object rather than an index.
            selectedKeys.remove((Integer)key);
        }

        Collections.sort(selectedKeys);
    }

    /**
     * 清空选中
     */
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15583, new Class[0],
            void.class).isSupported) {
            return;
        }

        selectedKeys.clear();
        // Clearing lastPicked as well lets the next build draw from every key again.
        lastPicked.clear();
    }

    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15584,
            new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        return (items != null) ? items.size() : -1;
    }

    public int getSelectedCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15585,
            new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        return selectedKeys.size();
    }

    public String getSelectedIdsText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15586,
            new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Keys 3, 7 and 12 yield "3,7,12"; no selection yields no text.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedKeys.size(); i++) {
            sb.append(selectedKeys.get(i));
            if (i != selectedKeys.size() - 1)
                sb.append(",");
        }

        return sb.toString();
    }

    /**
     * A sortOrder of 1 to 4 turns on the preferred-first path in buildResult. Any other value
     * behaves like pickDefault, except that pickRandomKeys still favours flagged keys when
     * fallback is allowed.
     */
    public SelectionResult pickNext(int sortOrder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sortOrder}, this, changeQuickRedirect, false,
            15587, new Class[] {int.class}, SelectionResult.class);
        if (proxyResult.isSupported) {
            return (SelectionResult) proxyResult.result;
        }

        return buildResult(true, sortOrder);
    }

    public SelectionResult pickDefault() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15588,
            new Class[0], SelectionResult.class);
        if (proxyResult.isSupported) {
            return (SelectionResult) proxyResult.result;
        }

        return buildResult(false, -1);
    }

    private SelectionResult buildResult(boolean fromNet, int sortOrder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
            new Object[]{new Byte(fromNet ? (byte) 1 : (byte) 0), sortOrder}, this, changeQuickRedirect, false,
            15589, new Class[] {boolean.class, int.class}, SelectionResult.class);
        if (proxyResult.isSupported) {
            return (SelectionResult) proxyResult.result;
        }

        SelectionResult result = new SelectionResult();

        Map<Integer, EvaluateTag> outItems = new LinkedHashMap<>();
        int selectCount = this.selectCount;

        int firstCount = 0;
        // On this path lastPicked is rebuilt from the tags whose own sortOrder is 1. Those tags
        // lead outItems and, because they sit in lastPicked, are kept out of the random draw.
        if (fromNet && (sortOrder == 1 || sortOrder == 2 || sortOrder == 3 || sortOrder == 4)) {
            Iterator<Map.Entry<Integer, EvaluateTag>> iter = items.entrySet().iterator();
            if (!lastPicked.isEmpty())
                lastPicked.clear();
            while (iter.hasNext()) {
                Map.Entry<Integer, EvaluateTag> entry = iter.next();
                if (entry.getValue().sortOrder == 1) {
                    lastPicked.add(entry.getValue().key);
                    outItems.put(entry.getValue().key, entry.getValue());
                    ++firstCount;
                }
            }
        }

        // 先将已选择项目转为map
        int selectedCount = selectedKeys.size();
        for (int i = 0; i < selectedCount; i++) {
            final Integer selectedKey = selectedKeys.get(i);
            EvaluateTag tag = items.get(selectedKey);

            // Selected keys follow in ascending order. LinkedHashMap keeps insertion order, and a
            // key already present keeps its first position.
            outItems.put(selectedKey, tag);
        }

        // 从可以选中的map中查询
        int tagsSize = items.size();
        ArrayList<Integer> temps = new ArrayList<>();
        if (tagsSize >= this.selectCount) {
            // 总数不小于选择数的情况下才能进行随机选择
            if (this.selectCount >= selectedCount) {
                // 转随机
                int pickSize = (fromNet && (sortOrder == 1 || sortOrder == 2 || sortOrder == 3 ||
                    sortOrder == 4)) ? this.selectCount - firstCount : this.selectCount - selectedCount;
                temps = pickRandomKeys(allKeys, pickSize, lastPicked, fromNet);
                if (temps != null) {
                    for (int i = 0; i < temps.size(); i++) {
                        Integer key = temps.get(i);
                        outItems.put(key, items.get(key));
                    }
                }
            }
        } else {
            // 如果选择个数不足，返回所有
            outItems.clear();
            // reorderItems replaces items with a map of flagged keys followed by plain keys, so
            // the returned map lists isPositive tags first. The clear above drops the preferred
            // and selected entries added earlier.
            if (allowFallback)
                reorderItems();
            outItems.putAll(items);
        }
        // Off the sortOrder path the old history is discarded, so lastPicked ends up holding only
        // the selected and newly drawn keys. On that path those keys are appended after the
        // preferred ones.
        if (!(fromNet && (sortOrder == 1 || sortOrder == 2 || sortOrder == 3 || sortOrder == 4))
            && !lastPicked.isEmpty())
            lastPicked.clear();

        for (int i = 0; i < selectedCount; i++) {
            // 已选择重复选择的下次避免再选
            lastPicked.add(selectedKeys.get(i));
        }

        if (temps != null) {
            for (int i = 0; i < temps.size(); i++) {
                // 下次避免重复选中
                lastPicked.add(temps.get(i));
            }
        }

        result.selectedItems = outItems;
        // count is the number of selected keys, not the size of selectedItems.
        result.count = selectedCount;
        return result;
    }

    /**
     * Both lists come from loadItems and together hold every loaded key once, so the new map keeps
     * the same entries in grouped order.
     */
    private void reorderItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15590, new Class[0],
            void.class).isSupported) {
            return;
        }

        Map<Integer, EvaluateTag> sorted = new LinkedHashMap<>();

        // 将有标识项放在前面
        for (int i = 0; i < flaggedKeys.size(); i++) {
            int key = flaggedKeys.get(i);
            EvaluateTag tag = items.get(key);

            sorted.put(key, tag);
        }

        // 再放普通项
        for (int i = 0; i < plainKeys.size(); i++) {
            int key = plainKeys.get(i);
            EvaluateTag tag = items.get(key);

            sorted.put(key, tag);
        }

        items = sorted;
    }

    /**
     * 选择随机点
     * @param pickIndexes：选总数
     * @param excludeIndexes：以前已选项，需再排除
     */
    private ArrayList<Integer> pickRandomKeys(ArrayList<Integer> keys, int pickIndexes, ArrayList<Integer> excludeIndexes, boolean fromNet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keys, pickIndexes, excludeIndexes, new Byte(fromNet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15592, new Class[] {ArrayList.class, int.class, ArrayList.class, boolean.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList<Integer>) proxyResult.result;
        }

        int indexes = keys.size();
        int maxIndexes = getMaxKey(keys);
        int minIndexes = getMinKey(keys);

        // The draw size is capped at the number of keys. When the excluded history is larger than
        // the keys left after that draw, the size is reset to the key count minus selectCount.
        int realPickSize = pickIndexes > indexes ? indexes : pickIndexes;
        // 如果选择的个数大于剩余个数，重新选择选择个数为上次以前的选择
        if (excludeIndexes != null && (indexes - realPickSize < excludeIndexes.size())) {
            realPickSize = indexes - selectCount;
        }

        ArrayList<Integer> random = new ArrayList<>();
        int loop = 0;
        int flaggedCap = getMaxFlaggedCount();
        int flaggedLeft = 0;
        for (Integer flaggedKey : flaggedKeys) {
            if (keys.contains(flaggedKey) && (excludeIndexes == null || !excludeIndexes.contains(flaggedKey))) {
                flaggedLeft++;
            }
        }
        // The flagged quota is lowered to the flagged keys that are in keys and not excluded, so
        // the draw does not wait for flagged keys that cannot be picked.
        if (flaggedLeft < flaggedCap) {
            flaggedCap = flaggedLeft;
        }
        // Each draw takes one of the keys at random; keys already drawn or excluded are redrawn.
        while (loop < realPickSize) {
            // 从keys中随机取一个
            int randomIndex = keys.get((int)(Math.random() * keys.size()));

            // 判断是否已经被选
            boolean isPicked = false;
            for (int i = 0; i < realPickSize; i++) {
                if (random.contains(randomIndex)) {
                    isPicked = true;
                    break;
                } else if (excludeIndexes != null && excludeIndexes.contains(randomIndex)) {
                    isPicked = true;
                    break;
                } else if (!keys.contains(randomIndex)) {
                    isPicked = true;
                    break;
                }

                // 优先选择带标识的项
                if (allowFallback && fromNet) {
                    // While fewer than getMaxFlaggedCount() keys, capped at the flagged keys still
                    // selectable, are drawn, plain candidates are rejected. With 5 flagged keys the
                    // first 3 picks are flagged; with no flagged keys there is no limit.
                    EvaluateTag tag = items.get(randomIndex);
                    if (tag != null && !tag.isPositive && random.size() < flaggedCap) {
                        isPicked = true;
                    }
                }
            }

            if (!isPicked) {
                random.add(randomIndex);
                loop++;
            }
        }
        return random;
    }

    /**
     * 带标识项最多取3个
     */
    private int getMaxFlaggedCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15593,
            new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Five flagged keys give 3, two give 2.
        return flaggedKeys.size() >= 3 ? 3 : flaggedKeys.size();
    }

    // 计算最小值，但始终返回0
    private int getMinKey(ArrayList<Integer> keys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 15594,
            new Class[] {ArrayList.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        int min = Collections.min(keys);
        return 0;
    }

    // 获取最大值
    private int getMaxKey(ArrayList<Integer> keys) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 15595,
            new Class[] {ArrayList.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // An empty list makes Collections.max throw NoSuchElementException.
        int max = Collections.max(keys);
        return max;
    }

    /**
     * 选择结果
     */
    public class SelectionResult {
        public Map<Integer, EvaluateTag> selectedItems;
        public int count;
    }
}
