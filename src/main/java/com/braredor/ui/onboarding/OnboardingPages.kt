/*
 * Maps onboarding step indexes to pages and back for three layouts: tablet, sidebar-capable and
 * plain. The first matching layout wins, with tablet before sidebar. Each function sorts the role
 * with RoleType.fromRole, and Unknown is handled the same as Babysitter. Parents skip DetailsStep,
 * so their flow is one step shorter. In each layout, startIndex gives the last valid index,
 * pageForStep turns an index into a page and stepOfPage inverts that mapping, so reordering a
 * layout means editing the same branch in all three functions.
 */
package com.braredor.ui.onboarding

import app.account.RoleType
import app.account.RoleType.Babysitter
import app.account.RoleType.Parent
import app.account.RoleType.Unknown
import app.model.Role
import java.nio.InvalidMarkException

// Index of the last onboarding step for the given role and flow.
fun startIndex(role: Role?, isTablet: Boolean, supportsSidebar: Boolean): Int = when {
    // Tablet and sidebar flows both include BasicPabsStep, so they end at 6, or at 5 for a Parent;
    // when both flags are true, the tablet branch is taken.
    isTablet -> when (RoleType.fromRole(role)) {
        Unknown, Babysitter -> 6
        Parent -> 5
    }
    supportsSidebar -> when (RoleType.fromRole(role)) {
        Unknown, Babysitter -> 6
        Parent -> 5
    }
    else -> when (RoleType.fromRole(role)) {
        Unknown, Babysitter -> 5
        Parent -> 4
    }
}

// Page shown at a step; steps that don't exist in the flow throw InvalidMarkException.
fun pageForStep(role: Role?, isTablet: Boolean, supportsSidebar: Boolean, index: Int): OnboardingPage = when {
    // Tablet puts BasicPabsStep second, right after SocialPabsStep, ahead of phone entry.
    isTablet -> when (index) {
        0 -> SocialPabsStep
        1 -> BasicPabsStep
        2 -> PhoneEnterStep
        3 -> RolePabsStep
        // From index 4 the role decides: a Parent's pages sit one index earlier because
        // DetailsStep is left out.
        4 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> DetailsStep
            Parent -> NetworkPabsStep
        }
        5 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> NetworkPabsStep
            Parent -> HomePabsStep
        }
        6 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> HomePabsStep
            // Index 6 is past a Parent's last step, which startIndex gives as 5.
            Parent -> throw InvalidMarkException()
        }
        else -> throw InvalidMarkException()
    }
    // Same pages as tablet, except BasicPabsStep moves to index 3, after role selection.
    supportsSidebar -> when (index) {
        0 -> SocialPabsStep
        1 -> PhoneEnterStep
        2 -> RolePabsStep
        3 -> BasicPabsStep
        4 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> DetailsStep
            Parent -> NetworkPabsStep
        }
        5 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> NetworkPabsStep
            Parent -> HomePabsStep
        }
        6 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> HomePabsStep
            Parent -> throw InvalidMarkException()
        }
        else -> throw InvalidMarkException()
    }
    else -> when (index) {
        0 -> SocialPabsStep
        1 -> PhoneEnterStep
        2 -> RolePabsStep
        3 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> DetailsStep
            Parent -> NetworkPabsStep
        }
        4 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> NetworkPabsStep
            Parent -> HomePabsStep
        }
        5 -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> HomePabsStep
            Parent -> throw InvalidMarkException()
        }
        else -> throw InvalidMarkException()
    }
}

// Step index of a page; pages that aren't part of the flow throw InvalidMarkException.
fun stepOfPage(role: Role?, isTablet: Boolean, supportsSidebar: Boolean, page: OnboardingPage): Int = when {
    // Each branch inverts the matching pageForStep branch, so stepOfPage(pageForStep(i)) == i for
    // every valid i; e.g. a tablet Parent's NetworkPabsStep is 4 both ways.
    isTablet -> when (page) {
        SocialPabsStep -> 0
        BasicPabsStep -> 1
        PhoneEnterStep -> 2
        RolePabsStep -> 3
        DetailsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 4
            // A Parent never reaches DetailsStep, so asking for its index throws instead of
            // returning a position.
            Parent -> throw InvalidMarkException()
        }
        NetworkPabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 5
            Parent -> 4
        }
        HomePabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 6
            Parent -> 5
        }
    }
    supportsSidebar -> when (page) {
        SocialPabsStep -> 0
        PhoneEnterStep -> 1
        RolePabsStep -> 2
        BasicPabsStep -> 3
        DetailsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 4
            Parent -> throw InvalidMarkException()
        }
        NetworkPabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 5
            Parent -> 4
        }
        HomePabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 6
            Parent -> 5
        }
    }
    else -> when (page) {
        SocialPabsStep -> 0
        PhoneEnterStep -> 1
        RolePabsStep -> 2
        // The plain flow never shows BasicPabsStep, so it has no index here.
        BasicPabsStep -> throw InvalidMarkException()
        DetailsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 3
            Parent -> throw InvalidMarkException()
        }
        // NetworkPabsStep is at 4 for Babysitter or Unknown and at 3 for a Parent, matching
        // plain-flow indexes 3 and 4 in pageForStep.
        NetworkPabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 4
            Parent -> 3
        }
        HomePabsStep -> when (RoleType.fromRole(role)) {
            Unknown, Babysitter -> 5
            Parent -> 4
        }
    }
}
