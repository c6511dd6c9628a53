// Plain stand-in of the host framework (not the real one): only what the module calls, written from its callers.
package com.tridium.videoDriver.alarm;

import javax.baja.alarm.BAlarmRecord;

/** A source that records video when the host raises an alarm for it. */
public interface BIVideoAlarmRecorder
{
  void startRecordingAlarm(BAlarmRecord alarm);
}
