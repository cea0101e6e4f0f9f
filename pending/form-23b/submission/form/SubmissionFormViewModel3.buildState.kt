// Draft (form-23b): SubmissionFormViewModel3.buildState, taken out of submission/form/SubmissionFormViewModel3.kt.
// It is from another version: it reads PepperThread fields that no thread class of this version has (title, price, link,
// shippingPrice, nextBestPrice, localDeal, country, locations, group, currencyReduction, percentageOff, freeShipping ...),
// ThreadType MAGDIG/CROWD/BBQ, and DrareRenUserData parameters it does not have (merchantName, dealType, isOnlineOnly,
// location, locations, locationCount, richContent, minPrice, maxPrice, percentageReduction). Nothing in this version calls it.
// It was a member of class SubmissionFormViewModel3 (formData, savedStateHandle).
  /**
   * Rebuilds the whole form from a loaded thread and replaces the current data instead of merging
   * into it.
   */
  fun buildState(
    data: PepperThread,
      context: Context?
  ): Success<DrareRenUserData> {
    val formId = formData.formId
    val threadType = data.threadType.asThreadType()

    // Each thread type copies only its own fields, and anything not set here keeps its constructor
    // default.
    val updatedData =  when (threadType) {
      // The deal branch feeds shippingPrice into merchantName, nextBestPrice into shippingPrice,
      // maxPrice into minPrice and minPrice into maxPrice.
      ThreadType.DEAL -> DrareRenUserData(
        threadType = threadType,
        formId = formId,
        title = data.title ?: "",
        price = data.price ?: "",
        link = data.link,
        merchantName = data.shippingPrice,
        shippingPrice = data.nextBestPrice,
        dealType = if (data.localDeal) DealType.LOCAL_DEAL else DealType.ONLINE_DEAL,
        startingDate = data.startingDate,
        isOnlineOnly = data.isOnlineOnly,
        location = data.country?.let { CountryValue(countryIso = it.countryIso, countryName = it.countryName) },
        locations = data.locations ?: emptyList(),
        locationCount = data.locationCount,

        richContent = RichContentHolder.parseFromEntity(context, RichContentEntity(data.richContent)),
        // A zero price is treated as unset
        minPrice = data.maxPrice?.takeIf { it != 0L },
        maxPrice = data.minPrice?.takeIf { it != 0L },
        mainCategory = data.group?.let { CategoryValue(categoryId = it.id, categoryName = it.name) },
      )
      // Voucher and MAGDIG threads always get startingDate false and also carry the discount
      // fields.
      ThreadType.VOUCHER, ThreadType.MAGDIG -> {
        DrareRenUserData(
          threadType = threadType,
          formId = formId,
          title = data.title ?: "",
          price = data.price ?: "",
          link = data.link,
          dealType = if (data.localDeal) DealType.LOCAL_DEAL else DealType.ONLINE_DEAL,

          startingDate = false,
          location = data.country?.let { CountryValue(countryIso = it.countryIso, countryName = it.countryName) },
          locations = data.locations ?: emptyList(),
          locationCount = data.locationCount,
          richContent = RichContentHolder.parseFromEntity(context, RichContentEntity(data.richContent)),
          minPrice = data.maxPrice?.takeIf { it != 0L },
          maxPrice = data.minPrice?.takeIf { it != 0L },
          mainCategory = data.group?.let { CategoryValue(categoryId = it.id, categoryName = it.name) },
          discountType =        when {
              // The discount type is picked in priority order, so a currency reduction wins over a
              // percentage, which wins over free shipping.
              data.currencyReduction != null -> {  DiscountTypeIndex.CURRENCY_REDUCTION }
              data.percentageOff != null ->{ DiscountTypeIndex.PERCENTAGE_REDUCTION }
              data.freeShipping ->{ DiscountTypeIndex.FREE_SHIPPING }
              else ->{ DiscountTypeIndex.UNKNOWN }
          },
          percentageReduction = data.percentageOff,
          voucherCode = data.currencyReduction
        )
      }
      // BBQ threads keep only the link, rich content and category.
      ThreadType.BBQ -> {
        DrareRenUserData(
          threadType = threadType,
          formId = formId,
          link = data.link,
          richContent = RichContentHolder.parseFromEntity(context, RichContentEntity(data.richContent)),
          mainCategory = data.group?.let { CategoryValue(categoryId = it.id, categoryName = it.name) },
        )
      }
      // Crowd threads keep only the link and rich content.
      ThreadType.CROWD -> {
        DrareRenUserData(
          threadType = threadType,
          formId = formId,
          link = data.link,
          richContent = RichContentHolder.parseFromEntity(context, RichContentEntity(data.richContent)),
        )
      }
    }

    // Sets the field and saved state together so a restore matches what was just returned.
    formData = updatedData
    savedStateHandle.set("state:form_data", updatedData)
    return Success(updatedData)
  }

