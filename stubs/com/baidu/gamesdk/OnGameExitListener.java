// Stand-in for Baidu's game SDK, which no registry serves: written from the plug-in's calls.
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
