// Stand-in for the NetEase IM SDK's analyze helpers (com.netease.nimlib.analyze), which are not served.
package com.netease.nimlib.analyze.report;

import org.json.JSONObject;

/** Something the analyze module can report, as JSON. */
public interface Reportable {
    JSONObject toJson();
}
