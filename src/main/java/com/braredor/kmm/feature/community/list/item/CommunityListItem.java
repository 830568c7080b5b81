/*
 * Abstract Parcelable list row whose key is its subtitle, together with four immutable value
 * classes for the referral, social, team and building rows. Each value class defines equals over
 * its fields and hashes those same fields. Two instances with equal fields therefore behave as one
 * key in hashed collections. Nullable counts and user lists are compared with Objects.equals, so
 * two nulls count as equal.
 */
package com.braredor.kmm.feature.community.list.item;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

import app.model.User;
import com.braredor.model.api.DRStatus;

import ui.text.SubtitleProvider;

public abstract class CommunityListItem implements Parcelable, SubtitleProvider {
    /** The row's stable key in the community list: its subtitle tag, unique per row. */
    public String getKey() {
        // The key is read from getSubtitle on every call, so it changes whenever the subtitle
        // changes. Its uniqueness rests on what each subclass returns.
        return getSubtitle();
    }

    /* The rows of the legacy community list (CommunityListFragment): its sections, built from CommunityViewModel. */

    /** The referral rewards row. */
    public static final class Referral {
        public final int rewards;
        public Referral(int rewards) { this.rewards = rewards; }
        /**
         * Equality uses the reward count alone, and hashCode returns that count directly, so equal
         * rows always share a hash.
         */
        @Override public boolean equals(Object o) { return o instanceof Referral && ((Referral) o).rewards == rewards; }
        @Override public int hashCode() { return rewards; }
    }

    /** The social networks row: the Google contacts and Facebook connection states. */
    public static final class Social {
        public final DRStatus gdcStatus;
        public final DRStatus facebookStatus;
        public Social(DRStatus gdcStatus, DRStatus facebookStatus) { this.gdcStatus = gdcStatus; this.facebookStatus = facebookStatus; }
        /**
         * Statuses are compared by reference with ==, while hashCode uses Objects.hash over the
         * same two fields.
         */
        @Override public boolean equals(Object o) { return o instanceof Social && ((Social) o).gdcStatus == gdcStatus && ((Social) o).facebookStatus == facebookStatus; }
        @Override public int hashCode() { return Objects.hash(gdcStatus, facebookStatus); }
    }

    /** The user's team: the caretakers and their count. */
    public static final class Team {
        /**
         * Either field may be null, and equals then matches only an instance whose same field is
         * also null.
         */
        @Nullable public final Integer count;
        @Nullable public final List<User> users;
        public Team(@Nullable Integer count, @Nullable List<User> users) { this.count = count; this.users = users; }
        @Override public boolean equals(Object o) { return o instanceof Team && Objects.equals(((Team) o).count, count) && Objects.equals(((Team) o).users, users); }
        @Override public int hashCode() { return Objects.hash(count, users); }
    }

    /** The building of the community: suggested and invited users, animated once. */
    public static final class Building {
        /**
         * Nothing here checks that a count matches the size of its list, so the two may differ.
         */
        @Nullable public final Integer suggestedCount;
        @Nullable public final List<User> suggestedUsers;
        @Nullable public final Integer invitedCount;
        @Nullable public final List<User> invitedUsers;
        /**
         * The animate flag takes part in equals and hashCode, so rows with the same users but a
         * different flag count as different.
         */
        public final boolean animate;
        public Building(@Nullable Integer suggestedCount, @Nullable List<User> suggestedUsers, @Nullable Integer invitedCount, @Nullable List<User> invitedUsers, boolean animate) {
            this.suggestedCount = suggestedCount;
            this.suggestedUsers = suggestedUsers;
            this.invitedCount = invitedCount;
            this.invitedUsers = invitedUsers;
            this.animate = animate;
        }
        @Override public boolean equals(Object o) {
            // Any object that is not a Building, including null, returns false before the cast.
            if (!(o instanceof Building)) return false;
            Building b = (Building) o;
            return Objects.equals(b.suggestedCount, suggestedCount) && Objects.equals(b.suggestedUsers, suggestedUsers)
                    && Objects.equals(b.invitedCount, invitedCount) && Objects.equals(b.invitedUsers, invitedUsers) && b.animate == animate;
        }
        @Override public int hashCode() { return Objects.hash(suggestedCount, suggestedUsers, invitedCount, invitedUsers, animate); }
    }
}
