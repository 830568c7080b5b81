package app.wording8

class DefaultListStateFactory : ListStateFactory()
