/*
 * View model for the message board: output builds its result by passing itself and the input to
 * the board's default create function.
 */
package messageboard.viewmodel;

import androidx.lifecycle.ViewModel;

import com.braredor.kmm.feature.payment.subscription.post.page.message.board.MessageBoard;

public final class BoardViewModel extends ViewModel implements MessageBoard {

    @Override
    public MessageBoard.MessageBoardOutput output(MessageBoard.MessageBoardInput input) {
        return MessageBoard.MessageBoardDefaults.Companion.create(this, input);
    }
}
