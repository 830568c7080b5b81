/*
 * Exception whose message puts the given mail ID after a fixed support prefix.
 */
package com.braredor.manager.router

class MailReportException(mailId: String) : Exception("Contacting support, ID: $mailId")
