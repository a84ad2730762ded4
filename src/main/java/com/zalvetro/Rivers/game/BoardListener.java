/*
 * Receives the lines Board refilled: their indices and matching lists of new tiles.
 */
package com.zalvetro.Rivers.game;

import java.util.List;

public interface BoardListener {
	public void onRowsFilled(List indices, List row);
	public void onColumnsFilled(List indices, List row);
}
