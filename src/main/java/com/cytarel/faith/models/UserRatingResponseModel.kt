package com.cytarel.faith.models

class UserRatingResponseModel
