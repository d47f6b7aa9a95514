/*
 * Types the per-day metrics collection as a string-keyed map of per-symbol metrics entries, and
 * adds no members of its own.
 */
package com.belrolin.palpha.history.state;

import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.rog.IRogStringMap;

@AdmGenerated(compatLevel = "5.0.0", admVersion = "nvx-rumi-adm v4.0 (build 630)", date = "6/29/26, 6:02 AM", buildInfo = "belrolin-palpha-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface ICurrentDayPalphaMetrics extends IRogStringMap<CurrentDayPalphaMetricsForSymbol> {
}
