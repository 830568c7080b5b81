/*
 * Exception subclass with a fixed message and no constructor arguments.
 */
package com.braredor.manager.upload

class FileNotExistException : Exception("This file doest not exist")
