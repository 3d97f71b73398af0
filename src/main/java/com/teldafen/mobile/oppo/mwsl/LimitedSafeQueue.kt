/*
 * A bounded first-in, first-out list whose methods all lock on the instance, dropping the oldest
 * item to make room.
 */
package com.teldafen.mobile.oppo.mwsl

class LimitedSafeQueue<E>
/**
 * 有限长度，线程安全的
 */
constructor(private var limit: Int = LIMIT) {
    private val mData: MutableList<E> = mutableListOf()

    @Synchronized
    fun setLimit(limit: Int) {
        this.limit = limit
    }

    @Synchronized
    fun offer(element: E): Boolean {
        // When full, the head is dropped before adding. setLimit trims nothing itself, so after it
        // is lowered each offer removes only one item.
        if (mData.size >= limit) mData.removeAt(0)
        return mData.add(element)
    }

    @Synchronized
    fun poll(): E? {
        return if (mData.size > 0) mData.removeAt(0) else null
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return mData.isEmpty()
    }

    @Synchronized
    fun size(): Int {
        return mData.size
    }

    @Synchronized
    fun clear() {
        mData.clear()
    }

    companion object {
        private const val LIMIT = 1000
    }
}
