package community

class SimpleServiceImpl : SimpleService
