package com.huawei.hms.audiokit.remote;

import com.huawei.hms.api.bean.HwAudioPlayItem;
import com.huawei.hms.api.manager.WiseAudioQueueManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for HMS Core's play queue (HMS Core is a host program that is not here). It holds the
 * list and the current index that the player plays from; index is -1 while the list is empty.
 * Edits keep the current song current, and each edit tells the listeners.
 */
final class QueueImp extends WiseAudioQueueManager.Stub {
    private final AudioManagerImp host;

    final List<HwAudioPlayItem> items = new ArrayList<>();

    int index = -1;

    QueueImp(AudioManagerImp host) {
        this.host = host;
    }

    HwAudioPlayItem current() {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /**
     * Makes the item at position current.
     *
     * @return the item, or null for a position outside the list
     */
    HwAudioPlayItem select(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        index = position;
        return items.get(position);
    }

    void set(List<HwAudioPlayItem> list, int start) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        index = items.isEmpty() ? -1 : Math.min(Math.max(start, 0), items.size() - 1);
        changed();
    }

    @Override
    public int getCurrentIndex() {
        return index;
    }

    @Override
    public HwAudioPlayItem getCurrentPlayItem() {
        return current();
    }

    /**
     * Removing the current song plays the one that takes its place, if it was playing.
     */
    @Override
    public void removeListByIndex(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        boolean current = position == index;
        if (position < index) {
            index--;
        } else if (index >= items.size()) {
            index = items.isEmpty() ? -1 : 0;
        }
        changed();
        if (current) {
            host.player.currentRemoved();
        }
    }

    /**
     * Removes the first item with the same id and paths.
     */
    @Override
    public void removeListByItem(HwAudioPlayItem item) {
        for (int i = 0; item != null && i < items.size(); i++) {
            HwAudioPlayItem queued = items.get(i);
            if (Objects.equals(queued.getAudioId(), item.getAudioId())
                && Objects.equals(queued.getFilePath(), item.getFilePath())
                && Objects.equals(queued.getOnlinePath(), item.getOnlinePath())) {
                removeListByIndex(i);
                return;
            }
        }
    }

    /**
     * Replaces the list; playing stops.
     */
    @Override
    public void setPlaylist(List<HwAudioPlayItem> list) {
        host.player.stop();
        set(list, 0);
    }

    @Override
    public List<HwAudioPlayItem> getAllPlaylist() {
        return new ArrayList<>(items);
    }

    @Override
    public void addPlayItem(HwAudioPlayItem item, int position) {
        if (item != null) {
            addPlayItemList(Collections.singletonList(item), position);
        }
    }

    /**
     * Inserts at position, which is clamped to the list.
     */
    @Override
    public void addPlayItemList(List<HwAudioPlayItem> list, int position) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int at = Math.min(Math.max(position, 0), items.size());
        items.addAll(at, list);
        if (index < 0) {
            index = 0;
        } else if (at <= index) {
            index += list.size();
        }
        changed();
    }

    @Override
    public boolean isQueueEmpty() {
        return items.isEmpty();
    }

    private void changed() {
        List<HwAudioPlayItem> queue = new ArrayList<>(items);
        host.fire(listener -> listener.onQueueChanged(queue));
    }
}
