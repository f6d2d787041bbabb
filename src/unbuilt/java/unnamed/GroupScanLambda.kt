/*
 * Walks a table's control words eight bytes at a time and hands each slot whose control byte is
 * below 128 to the collector's b method, suspending after every item. e gets a fresh copy from m,
 * which stores the scope as collector, and runs it through p. p keeps the scan position in
 * groupIndex, byteIndex, bits and groupSize, so a resume shifts bits by one byte and goes on from
 * the next slot instead of starting over. The four caseId branches share the same scan and differ
 * only in the owner type and the arrays that supply the emitted item.
 */
package unnamed

/**
 * 해시 테이블의 메타데이터(제어 바이트) 워드를 그룹 단위로 훑어 채워진 슬롯을 시퀀스로 내보내는 람다.
 * caseId 0: 엔트리(kw0), 1: 키, 2: 집합 원소, 3: 값.
 * 내보낸 뒤에는 현재 그룹 위치를 필드에 저장하고 다음 재개 때 이어서 훑는다.
 */
class GroupScanLambda(
    @JvmField val owner: Any?,
    completion: fs?,
    @JvmField val caseId: Int,
) : kk1(completion), ef0 {
    /**
     * Cached copy of the control-word array, so a resume reads the saved array instead of going
     * back to owner.
     */
    @JvmField
    var controlWords: LongArray? = null

    /**
     * Index of the last group to scan, words.size - 2. For a 4-word array it is 2, so groups 0 to
     * 2 are read.
     */
    @JvmField
    var lastGroup: Int = 0

    @JvmField
    var groupIndex: Int = 0

    /**
     * 8 for every group except the last one, where it is 7; it bounds how many bytes of bits are
     * checked.
     */
    @JvmField
    var groupSize: Int = 0

    /**
     * Byte position inside the current group. The emitted slot index is groupIndex * 8 +
     * byteIndex.
     */
    @JvmField
    var byteIndex: Int = 0

    /**
     * Current control word, shifted right so that its low byte is the control byte at byteIndex.
     */
    @JvmField
    var bits: Long = 0L

    /**
     * 0 before the first run and 1 while suspended after emitting an item. Any other value makes p
     * pass a message to c.n and return null.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var collector: Any? = null

    /**
     * In case 0 this holds the z30 owner, and in the other cases the array that items are read
     * from. It is saved so a resume reads the same source.
     */
    @JvmField
    var entries: Any? = null

    /**
     * Every caseId takes the same path: m makes a copy holding scope as collector, and p starts
     * that copy with sa2.a.
     */
    override fun e(scope: Any?, completion: Any?): Any? {
        val caseId = this.caseId
        val unit = sa2.a
        val continuation = completion as fs?
        when (caseId) {
            0 -> return (m(continuation, scope) as GroupScanLambda).p(unit)
            1 -> return (m(continuation, scope) as GroupScanLambda).p(unit)
            2 -> return (m(continuation, scope) as GroupScanLambda).p(unit)
            else -> return (m(continuation, scope) as GroupScanLambda).p(unit)
        }
    }

    /**
     * Each call returns a new instance, so the scan fields of this one are never touched. A caseId
     * outside 0..2 becomes 3 in the copy.
     */
    override fun m(completion: fs?, value: Any?): fs {
        val caseId = this.caseId
        val owner = this.owner
        when (caseId) {
            0 -> {
                val lambda = GroupScanLambda(owner, completion, 0)
                lambda.collector = value
                return lambda
            }
            1 -> {
                val lambda = GroupScanLambda(owner, completion, 1)
                lambda.collector = value
                return lambda
            }
            2 -> {
                val lambda = GroupScanLambda(owner, completion, 2)
                lambda.collector = value
                return lambda
            }
            else -> {
                val lambda = GroupScanLambda(owner, completion, 3)
                lambda.collector = value
                return lambda
            }
        }
    }

    override fun p(result: Any?): Any? {
        val caseId = this.caseId
        val unit: Any? = sa2.a
        val owner = this.owner
        val suspended = vt.COROUTINE_SUSPENDED
        when (caseId) {
            0 -> {
                // label 0 starts a scan at group 0, and label 1 resumes after the last emitted
                // slot.
                val state = label
                var byteIndex = 0
                var groupSize = 0
                var bits = 0L
                var groupIndex = 0
                val lastGroup: Int
                val words: LongArray?
                val map: z30?
                val scope: zr1?
                var found = false
                if (state != 0) {
                    if (state != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Restores the position saved just before the previous emission.
                    byteIndex = this.byteIndex
                    groupSize = this.groupSize
                    bits = this.bits
                    groupIndex = this.groupIndex
                    lastGroup = this.lastGroup
                    words = this.controlWords
                    map = this.entries as z30?
                    scope = this.collector as zr1?
                    mh2.r0(result)
                    // 현재 그룹 안에서 다음 채워진 슬롯으로 이동
                    while (true) {
                        // Drops the byte just emitted and tests the next one. For example, with
                        // byteIndex 3 the next test is on byte 4 of the original word.
                        bits = bits shr 8
                        if (++byteIndex >= groupSize) {
                            // Past the end of a full group that is not the last, move to the next
                            // group and fall into the full scan. Otherwise the sequence ends.
                            if (groupSize == 8 && groupIndex != lastGroup) {
                                groupIndex++
                                break
                            }
                            return unit
                        }
                        // A control byte below 128 (high bit clear) marks a filled slot, which is
                        // emitted without a rescan.
                        if ((bits and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    mh2.r0(result)
                    scope = this.collector as zr1?
                    map = owner as z30
                    // Reads the control words from the owner's k field. owner must be a non-null
                    // z30 here, or the cast throws.
                    words = map.k.a
                    lastGroup = words!!.size - 2
                    // Fewer than two words give a negative lastGroup, and the sequence ends
                    // without emitting anything.
                    if (lastGroup < 0) {
                        return unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        // Loads group groupIndex. The test below equals the mask only when every
                        // byte has its top bit set and its lowest bit clear, and such a group is
                        // skipped without a byte-by-byte look.
                        bits = words!![groupIndex]
                        // 그룹 전체가 비어 있지 않을 때만 바이트 단위로 검사 (마스크 0x8080808080808080)
                        if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                            byteIndex = 0
                            // (groupIndex - lastGroup).inv() ushr 31 is 0 while groupIndex <
                            // lastGroup and 1 at groupIndex == lastGroup. With lastGroup 3, group
                            // 2 checks 8 bytes and group 3 checks 7.
                            groupSize = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                            while (byteIndex < groupSize) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scan
                                }
                                bits = bits shr 8
                                byteIndex++
                            }
                            // A last group with no filled byte among its 7 checked bytes ends the
                            // sequence.
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (groupIndex == lastGroup) {
                            return unit
                        }
                        groupIndex++
                    }
                }
                // Slot index from group and byte; for example, group 2, byte 3 gives 19. The same
                // index reads both arrays b and c_2 of k.
                val index = (groupIndex shl 3) + byteIndex
                val table = map!!.k
                val entry = kw0(1, table.b[index], table.c_2[index])
                // The whole scan position is saved before emitting, so the label 1 branch can
                // continue from this slot.
                this.collector = scope
                this.entries = map
                this.controlWords = words
                this.lastGroup = lastGroup
                this.groupIndex = groupIndex
                this.bits = bits
                this.groupSize = groupSize
                this.byteIndex = byteIndex
                this.label = 1
                // The COROUTINE_SUSPENDED marker is always returned after calling b, without
                // looking at b's result. The scan goes on only when this instance is resumed.
                scope!!.b(entry, this)
                return suspended
            }
            1 -> {
                // Same scan as case 0, but the emitted item is a single element of the owner's k.b
                // array.
                val state = label
                var byteIndex = 0
                var groupSize = 0
                var bits = 0L
                var groupIndex = 0
                val lastGroup: Int
                val words: LongArray?
                val items: Array<Any?>?
                val scope: zr1?
                var found = false
                if (state != 0) {
                    if (state != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    byteIndex = this.byteIndex
                    groupSize = this.groupSize
                    bits = this.bits
                    groupIndex = this.groupIndex
                    lastGroup = this.lastGroup
                    words = this.controlWords
                    @Suppress("UNCHECKED_CAST")
                    items = this.entries as Array<Any?>?
                    scope = this.collector as zr1?
                    mh2.r0(result)
                    while (true) {
                        bits = bits shr 8
                        if (++byteIndex >= groupSize) {
                            if (groupSize == 8 && groupIndex != lastGroup) {
                                groupIndex++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    mh2.r0(result)
                    scope = this.collector as zr1?
                    val table = (owner as z30).k
                    items = table.b
                    words = table.a
                    // For example, 10 words give lastGroup 8, so groups 0 to 8 are scanned.
                    lastGroup = words!!.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        bits = words!![groupIndex]
                        if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                            byteIndex = 0
                            // The last group checks 7 bytes and earlier groups check 8, as in case
                            // 0.
                            groupSize = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                            while (byteIndex < groupSize) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scan
                                }
                                bits = bits shr 8
                                byteIndex++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (groupIndex == lastGroup) {
                            return unit
                        }
                        groupIndex++
                    }
                }
                // For example, byteIndex 7 in group 1 gives slot 15.
                val item = items!![(groupIndex shl 3) + byteIndex]
                this.collector = scope
                this.entries = items
                this.controlWords = words
                this.lastGroup = lastGroup
                this.groupIndex = groupIndex
                this.bits = bits
                this.groupSize = groupSize
                this.byteIndex = byteIndex
                this.label = 1
                scope!!.b(item, this)
                return suspended
            }
            2 -> {
                // Same scan again, with owner cast to jo1; items come from the b array of its j
                // field and control words from j.a.
                val state = label
                var byteIndex = 0
                var groupSize = 0
                var bits = 0L
                var groupIndex = 0
                val lastGroup: Int
                val words: LongArray?
                val items: Array<Any?>?
                val scope: zr1?
                var found = false
                if (state != 0) {
                    if (state != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    byteIndex = this.byteIndex
                    groupSize = this.groupSize
                    bits = this.bits
                    groupIndex = this.groupIndex
                    lastGroup = this.lastGroup
                    words = this.controlWords
                    @Suppress("UNCHECKED_CAST")
                    items = this.entries as Array<Any?>?
                    scope = this.collector as zr1?
                    mh2.r0(result)
                    while (true) {
                        bits = bits shr 8
                        if (++byteIndex >= groupSize) {
                            if (groupSize == 8 && groupIndex != lastGroup) {
                                groupIndex++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    mh2.r0(result)
                    scope = this.collector as zr1?
                    val set = (owner as jo1).j
                    items = set.b
                    words = set.a
                    // An owner whose j.a holds fewer than two words yields nothing.
                    lastGroup = words!!.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        bits = words!![groupIndex]
                        if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                            byteIndex = 0
                            groupSize = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                            while (byteIndex < groupSize) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scan
                                }
                                bits = bits shr 8
                                byteIndex++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (groupIndex == lastGroup) {
                            return unit
                        }
                        groupIndex++
                    }
                }
                val item = items!![(groupIndex shl 3) + byteIndex]
                this.collector = scope
                this.entries = items
                this.controlWords = words
                this.lastGroup = lastGroup
                this.groupIndex = groupIndex
                this.bits = bits
                this.groupSize = groupSize
                this.byteIndex = byteIndex
                this.label = 1
                // As in every branch, the marker is returned after b whatever b returned.
                scope!!.b(item, this)
                return suspended
            }
            else -> {
                // Fallback for caseId 3 and any other value: owner is cast to hc2, items come from
                // j.c_2 and control words from j.a.
                val state = label
                var byteIndex = 0
                var groupSize = 0
                var bits = 0L
                var groupIndex = 0
                val lastGroup: Int
                val words: LongArray?
                val items: Array<Any?>?
                val scope: zr1?
                var found = false
                if (state != 0) {
                    if (state != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    byteIndex = this.byteIndex
                    groupSize = this.groupSize
                    bits = this.bits
                    groupIndex = this.groupIndex
                    lastGroup = this.lastGroup
                    words = this.controlWords
                    @Suppress("UNCHECKED_CAST")
                    items = this.entries as Array<Any?>?
                    scope = this.collector as zr1?
                    mh2.r0(result)
                    while (true) {
                        bits = bits shr 8
                        // Each resume advances one byte. Leaving a full group that is not the last
                        // jumps to the full scan of the next group.
                        if (++byteIndex >= groupSize) {
                            if (groupSize == 8 && groupIndex != lastGroup) {
                                groupIndex++
                                break
                            }
                            return unit
                        }
                        if ((bits and 0xffL) < 128L) {
                            found = true
                            break
                        }
                    }
                } else {
                    mh2.r0(result)
                    scope = this.collector as zr1?
                    val table = (owner as hc2).j
                    items = table.c_2
                    words = table.a
                    lastGroup = words!!.size - 2
                    if (lastGroup < 0) {
                        return unit
                    }
                    groupIndex = 0
                }
                if (!found) {
                    scan@ while (true) {
                        bits = words!![groupIndex]
                        if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                            // groupSize is computed here before byteIndex is reset, with the same
                            // 8-or-7 result.
                            groupSize = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                            byteIndex = 0
                            while (byteIndex < groupSize) {
                                if ((bits and 0xffL) < 128L) {
                                    break@scan
                                }
                                bits = bits shr 8
                                byteIndex++
                            }
                            if (groupSize != 8) {
                                return unit
                            }
                        }
                        if (groupIndex == lastGroup) {
                            return unit
                        }
                        groupIndex++
                    }
                }
                // Items are read from c_2 with the slot index; for example, group 0, byte 5 reads
                // c_2[5].
                val item = items!![(groupIndex shl 3) + byteIndex]
                this.collector = scope
                this.entries = items
                this.controlWords = words
                this.lastGroup = lastGroup
                this.groupIndex = groupIndex
                this.bits = bits
                this.groupSize = groupSize
                this.byteIndex = byteIndex
                // Label 1 routes the next p call to the resume path, which shifts bits by one byte
                // before testing.
                this.label = 1
                scope!!.b(item, this)
                return suspended
            }
        }
    }
}
