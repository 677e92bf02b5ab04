/*
 * Declares classes with no fields or members, so each one is only a type name for request and
 * reply signatures, and Gson fills none of a reply's values into them.
 */
package com.ginexpos.petshop.billing.model

// Types that BillingApi names for calls no screen makes yet.

class AddProductOutput

class AppControlDetailsOutput

class CustomerDetailsOutput

class DashboardOutput

class EmpOutput

class LowStockProductOutput

class OrderDetailsOutput

class PdfOutput

class PlanDetailsOutput

class PosFeaturesDetailsOutput

class PrinterOutput

class ProductReportOutput

class ProfileOutput

class ReportOutput

class SaleReportOutput

class SearchInput

class SequenceInput

class ShopPlanDetailsOutput

class SubCategorySequenceInput

class UpdateOrderInput
