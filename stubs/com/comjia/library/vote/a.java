// Stand-in for VoteView's VoteListener under its shrunk name com.comjia.library.vote.a:
// a(view, index, status) = onItemClick; status is true when the tapped option is not the chosen one.
package com.comjia.library.vote;

import android.view.View;

public interface a {
    boolean a(View view, int index, boolean status);
}
