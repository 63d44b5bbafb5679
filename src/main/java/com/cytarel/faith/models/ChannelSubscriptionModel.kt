package com.cytarel.faith.models

class ChannelSubscriptionModel
