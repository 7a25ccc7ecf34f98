// Stand-in for VoteView's VoteListener: onItemClick(view, index, status); status is true when the
// tapped option is not the chosen one.
package com.comjia.library.vote;

import android.view.View;

public interface VoteListener {
    boolean onItemClick(View view, int index, boolean status);
}
