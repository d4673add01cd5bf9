/*
 * Translates update result codes 201 through 210 into seven-digit error codes, each key n mapping
 * to 2009810 plus n, so 205 becomes 2010015.
 */
package com.huawei.hms.audiokit.player.manager;

import java.util.HashMap;

final class ErrorCodeMap extends HashMap<Integer, Integer> {
    ErrorCodeMap() {
        put(201, 2010011);
        put(202, 2010012);
        put(203, 2010013);
        put(204, 2010014);
        put(205, 2010015);
        put(206, 2010016);

        put(207, 2010017);
        put(208, 2010018);
        put(209, 2010019);
        put(210, 2010020);
    }
}
