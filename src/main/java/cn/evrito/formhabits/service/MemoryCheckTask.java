/*
 * On each run, this timer task logs memory through the owning JianmaiService, which schedules and
 * cancels it.
 */
package cn.evrito.formhabits.service;

import java.util.TimerTask;

class MemoryCheckTask extends TimerTask {
	// Service
	final JianmaiService service;

	MemoryCheckTask(JianmaiService aService) {
		this.service = aService;
	}

	@Override
	public void run() {
		service.logMemoryInfo();
	}
}
